/*
 * Maps a JSON string to a constant of enum T by case-insensitive name match, returning
 * defaultEnumValue for a missing or empty string and unknownEnumValue when nothing matches.
 */
package com.sendbird.calls.internal.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class EnumDeserializer<T : Enum<T>>(
    private val defaultEnumValue: T,
    private val unknownEnumValue: T
) : JsonDeserializer<T> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T {
        if (json == null || json.asString.isNullOrEmpty()) {
            return defaultEnumValue
        }

        val enumValue = json.asString
        var enumResult: T? = null

        @Suppress("UNCHECKED_CAST")
        (typeOfT?.let { TypeToken.get(it).rawType } as? Class<T>)?.let { clazz ->
            clazz.enumConstants?.find { enumConstant ->
                enumConstant.name.equals(enumValue, true)
            }?.let {
                enumResult = it
            }
        }

        return enumResult ?: unknownEnumValue
    }
}
