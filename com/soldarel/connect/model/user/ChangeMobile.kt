package com.soldarel.connect.model.user

class ChangeMobile
