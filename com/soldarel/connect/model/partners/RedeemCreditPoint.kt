package com.soldarel.connect.model.partners

class RedeemCreditPoint
