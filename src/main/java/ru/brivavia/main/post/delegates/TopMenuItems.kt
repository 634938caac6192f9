/*
 * Predefined top menu entries, each pairing a post kind with an icon, a label, an initial active
 * flag and a tint color resource. Only POST starts active. The lists give ready-made tab sets and
 * their order.
 */
package ru.brivavia.main.post.delegates

import ru.brivavia.app.R

object TopMenuItems {
    val POST: TopMenuItem =
            TopMenuItem(TopMenuEnum.POST, R.drawable.ic_edit_filled, "Запись", true,  R.color.post_new)
    val AWARD: TopMenuItem =
            TopMenuItem(TopMenuEnum.AWARD, R.drawable.ic_award_filled, "Награда", false, R.color.post_award)
    val ANNOUNCEMENT: TopMenuItem =
            TopMenuItem(TopMenuEnum.ANNOUNCEMENT, R.drawable.ic_announcement_filled, "Новость", false, R.color.post_announcement)
    val IDEA: TopMenuItem =
            TopMenuItem(TopMenuEnum.IDEA, R.drawable.ic_idea_filled, "Идея", false, R.color.post_idea)
    val EVENT: TopMenuItem =
            TopMenuItem(TopMenuEnum.EVENT, R.drawable.ic_event_filled, "Мероприятие", false, R.color.post_event)
    val SURVEY: TopMenuItem =
            TopMenuItem(TopMenuEnum.SURVEY, R.drawable.ic_survey_filled, "Опрос", false, R.color.post_survey)
    /**
     * The list order is the tab order in the menu and differs from the declaration order: IDEA
     * comes before SURVEY, and AWARD comes last.
     */
    val ALL = listOf(POST, ANNOUNCEMENT, EVENT, IDEA, SURVEY, AWARD)
    /**
     * This set is the same as ALL without the announcement tab, and keeps the same relative order.
     */
    val NO_ANNOUNCEMENT = listOf(POST, EVENT, IDEA, SURVEY, AWARD)
    val ONLY_ANNOUNCEMENT = listOf(ANNOUNCEMENT)
}
