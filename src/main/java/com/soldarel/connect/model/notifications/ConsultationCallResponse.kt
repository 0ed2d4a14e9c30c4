/*
 * Wraps one ConsultationCall under data, defaulting to an empty instance rather than null.
 */
package com.soldarel.connect.model.notifications

data class ConsultationCallResponse (val data: ConsultationCall? = ConsultationCall())
