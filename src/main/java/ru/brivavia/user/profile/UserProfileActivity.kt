package ru.brivavia.user.profile

import ru.brivavia.base.BaseActivity

/** Smallest form for chat info (h4); issue 10's screen replaces it. */
class UserProfileActivity : BaseActivity()
