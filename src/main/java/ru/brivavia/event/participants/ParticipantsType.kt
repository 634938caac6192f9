package ru.brivavia.event.participants

/**
 * Which participants of an event a list shows: those who are going (SURE) or those who answered
 * maybe (NOT_SURE). Passed between screens by its name.
 */
enum class ParticipantsType {
    SURE,
    NOT_SURE;

    companion object {
        /** The type named [name], or null for a missing or unknown name. */
        fun parse(name: String?): ParticipantsType? = values().firstOrNull { it.name == name }
    }
}
