package com.soldarel.connect.util.extension

/** The first key whose value is [value], or null when no entry has it. */
fun <K, V> Map<K, V>.getKeyByValue(value: V): K? =
    entries.firstOrNull { it.value == value }?.key
