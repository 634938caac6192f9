package ru.brivavia.domain.users

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The personal part of a user: name, picture, birthday and the "about me" fields, with the
 * places of work and study.
 */
data class Profile(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("image") val image: Image?,
    @SerializedName("date_of_birth") val dateOfBirth: DateOfBirth?,
    @SerializedName("date_of_birth_visible") val dateOfBirthVisible: Boolean?,
    @SerializedName("about") val about: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("hobby") val hobby: String?,
    @SerializedName("languages") val languages: String?,
    @SerializedName("jobs") val jobs: List<JobRequest>?,
    @SerializedName("universities") val universities: List<University>?
) {

    /** First and last name joined by a space; a missing part is left out. */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    data class DateOfBirth(
        @SerializedName("day") val day: Int?,
        @SerializedName("month") val month: Int?,
        @SerializedName("year") val year: Int?
    )

    /** A place of study. Dates are strings as the date pickers format them. */
    data class University(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("start") val start: String,
        @SerializedName("end") val end: String
    ) {
        /** JSON; [toUniversity] reads it back (screens pass it as an intent extra). */
        override fun toString(): String = Gson().toJson(this)
    }

    /** A place of work. Dates are strings as the date pickers format them; no end means now. */
    data class JobRequest(
        @SerializedName("title") val title: String,
        @SerializedName("start") val start: String,
        @SerializedName("end") val end: String,
        @SerializedName("description") val description: String,
        @SerializedName("position") val position: String
    ) {
        /** JSON; [toWork] reads it back (screens pass it as an intent extra). */
        override fun toString(): String = Gson().toJson(this)
    }
}

fun String.toUniversity(): Profile.University = Gson().fromJson(this, Profile.University::class.java)

fun String.toWork(): Profile.JobRequest = Gson().fromJson(this, Profile.JobRequest::class.java)
