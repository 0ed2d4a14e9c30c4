// Joins the name HttpRequestMethod, used unqualified by the requests of this package, to the SendBird Calls SDK's ApiRequest.HttpRequestMethod.
package com.sendbird.calls.internal.command.room

internal typealias HttpRequestMethod = com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
