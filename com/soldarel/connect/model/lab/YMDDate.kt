package com.soldarel.connect.model.lab

class YMDDate
