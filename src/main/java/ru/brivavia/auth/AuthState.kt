/*
 * Lists the states the authentication flow can move to; gateway calls such as agreement acceptance
 * or registration return one, and each subclass carries the URL, phone number or flag its next
 * step needs.
 */
package ru.brivavia.auth

sealed class AuthState {
    /**
     * Create company in rest server via web browser.
     * @param url on created company status result.
     */
    class CreateCompany(val phoneNumber: String, val url: String) : AuthState()

    class GoToAcceptPolicy(val phoneNumber: String, val url: String) : AuthState()

    class SkipRegistration(val phoneNumber: String, val url: String, val policyAccepted: Boolean?) : AuthState()

    class RegisterUser(
        val phoneNumber: String,
        val url: String
    ) : AuthState()

    class ChoseCompany(val phoneNumber: String) : AuthState()

    class GoToBrowser(val url: String) : AuthState()

    /**
     * Only getNewAppTokenUrl may be null; url is non-nullable.
     */
    class LoginViaSms(val url: String, val getNewAppTokenUrl: String?) : AuthState()

    class LoginViaEmail : AuthState()

    class LoginViaCompanion : AuthState()

    class GetToken(val url: String, val confirmationId: String) : AuthState()

    class ShowCaptcha(val url: String) : AuthState()

    class ShowNotRegisteredText : AuthState()

}
