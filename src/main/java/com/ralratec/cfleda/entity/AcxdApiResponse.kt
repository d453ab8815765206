/*
 * Gson-mapped response envelope with error_code and error_message JSON keys plus a typed data
 * payload.
 */
package com.ralratec.cfleda.entity

import com.google.gson.annotations.SerializedName

class AcxdApiResponse<T>(
    @SerializedName("error_message")
    val errorMessage: String? = null,

    @SerializedName("error_code")
    val errorCode: Int? = null,

    val data: T? = null
)
