package com.soldarel.connect.model.dashboard

class Parent
