/*
 * Holds the relative path of the country codes JSON data file.
 */
package com.soldarel.connect.util.json

object LocalJson {

    /**
     * Path        : data/country_codes.json
     */
    const val COUNTRY_CODE = "data/country_codes.json"
}
