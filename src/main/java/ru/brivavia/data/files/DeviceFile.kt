package ru.brivavia.data.files

/** A file on the device that the user may pick: its [path], [name], [size] in bytes and [type] (extension). */
data class DeviceFile(val path: String, val name: String, val size: Long, val type: String)
