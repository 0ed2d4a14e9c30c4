package com.soldarel.connect.model.clinic

class PersonalClinic
