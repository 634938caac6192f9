package ru.brivavia.data.auth

/**
 * Role names as the server writes them: in a user's roles (SUPER_ADMINISTRATOR, a company-wide
 * right) and as the role of a chat participant (ADMIN, USER; see ChatUser.ROLE_ADMIN/ROLE_USER).
 */
enum class UserRoleId(val string: String) {
    SUPER_ADMINISTRATOR("SuperAdministrator"),
    ADMIN("admin"),
    USER("user")
}
