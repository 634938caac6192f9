package ru.brivavia.network.response

/**
 * The older package's name for the common envelope; its fields are those of
 * [ru.brivavia.domain.network.response.BaseResponse].
 */
open class BaseResponse : ru.brivavia.domain.network.response.BaseResponse()
