/*
 * Declares the Dagger component tree used by Hilt for this app. SingletonC is the root, with
 * ServiceC and ActivityRetainedC as its children; ActivityC and ViewModelC hang off
 * ActivityRetainedC, and FragmentC, ViewC and ViewWithFragmentC hang off ActivityC. Every
 * parent–child link is made the same way: a small @Module names the child in its subcomponents
 * attribute and uses @Binds to expose the child's Builder under a Hilt builder interface, and the
 * parent lists that module and implements the matching builder entry point. A child sees all
 * bindings of its ancestors, so @Singleton objects are reachable everywhere, while
 * @ActivityRetainedScoped objects are shared only below one retained component. The root gathers
 * ApplicationModule, RestApiModule, WorkManagerInitializer and MessageWorker_HiltModule alongside
 * Hilt's context, fragment-context and worker-factory modules.
 */
package ru.brivavia;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ru.brivavia.about.AboutViewModel_HiltModules;
import ru.brivavia.about.licenses.LicensesViewModel_HiltModules;
import ru.brivavia.agreement.AgreementViewModel_HiltModules;
import ru.brivavia.auth.captcha.CaptchaViewModel_HiltModules;
import ru.brivavia.auth.companion.CompanionAuthViewModel_HiltModules;
import ru.brivavia.auth.confirmation.EmailConfirmationViewModel_HiltModules;
import ru.brivavia.auth.email.EmailLoginViewModel_HiltModules;
import ru.brivavia.auth.fail.FailViewModel_HiltModules;
import ru.brivavia.auth.phone.PhoneLoginViewModel_HiltModules;
import ru.brivavia.auth.phone.code.AuthCodeViewModel_HiltModules;
import ru.brivavia.auth.phone.companies.SelectCompanyViewModel_HiltModules;
import ru.brivavia.auth.phone.countries.CountriesCodesViewModel_HiltModules;
import ru.brivavia.auth.restore.RestorePasswordViewModel_HiltModules;
import ru.brivavia.auth.signup.RegisterUserViewModel_HiltModules;
import ru.brivavia.auth.snils.password.PasswordInputViewModel_HiltModules;
import ru.brivavia.auth.snils.phone.PhoneSignUpViewModel_HiltModules;
import ru.brivavia.base.BaseActivity_GeneratedInjector;
import ru.brivavia.base.BaseFragment_GeneratedInjector;
import ru.brivavia.chat.chats.SearchChatViewModel_HiltModules;
import ru.brivavia.chat.chats.SingleChatViewModel_HiltModules;
import ru.brivavia.chat.chats.info.ChatInfoViewModel_HiltModules;
import ru.brivavia.chat.chats.list.ChatsFragmentViewModel_HiltModules;
import ru.brivavia.chat.chats.list.MessengerViewModel_HiltModules;
import ru.brivavia.chat.chats.select.SelectGroupPeopleViewModel_HiltModules;
import ru.brivavia.chat.chats.sharecontact.ShareContactViewModel_HiltModules;
import ru.brivavia.chat.chats.single.future.MessageWorker_HiltModule;
import ru.brivavia.chat.chats.single.message_reaction.ReactionsViewersViewModel_HiltModules;
import ru.brivavia.chat.edit.EditGroupChatViewModel_HiltModules;
import ru.brivavia.chat.edit.fragment.ChatUsersViewModel_HiltModules;
import ru.brivavia.chat.new_chat.NewChatViewModel_HiltModules;
import ru.brivavia.chat.share.ShareViewModel_HiltModules;
import ru.brivavia.clearer.DataClearViewModel_HiltModules;
import ru.brivavia.complaint.ComplaintViewModel_HiltModules;
import ru.brivavia.crop.CropViewModel_HiltModules;
import ru.brivavia.currency.MainBalanceViewModel_HiltModules;
import ru.brivavia.custom_page.CustomPageViewModel_HiltModules;
import ru.brivavia.data.device.photo.MediaActivityViewModel_HiltModules;
import ru.brivavia.deeplinks.DeeplinksViewModel_HiltModules;
import ru.brivavia.event.list.EventsListViewModel_HiltModules;
import ru.brivavia.event.my.EventsMyViewModel_HiltModules;
import ru.brivavia.event.participants.ParticipantsViewModel_HiltModules;
import ru.brivavia.event.single.SingleEventViewModel_HiltModules;
import ru.brivavia.event.type.EventsTypeViewModel_HiltModules;
import ru.brivavia.feedback.FeedbackViewModel_HiltModules;
import ru.brivavia.firebase.ChatNotificationService_GeneratedInjector;
import ru.brivavia.fullscreenimage.FullscreenViewModel_HiltModules;
import ru.brivavia.fullscreenimage.docs.FullscreenDocsViewModel_HiltModules;
import ru.brivavia.group.GroupViewModel_HiltModules;
import ru.brivavia.group.ModerateGroupViewModel_HiltModules;
import ru.brivavia.group.docs.GroupDocsViewModel_HiltModules;
import ru.brivavia.group.docs.wiki.WikiViewModel_HiltModules;
import ru.brivavia.group.list.GroupListViewModel_HiltModules;
import ru.brivavia.group.modify.ModifyGroupViewModel_HiltModules;
import ru.brivavia.group.modify.addparticipant.ParticipantViewModel_HiltModules;
import ru.brivavia.group.participants.ContactsSearchViewModel_HiltModules;
import ru.brivavia.group.participants.GroupParticipantsViewModel_HiltModules;
import ru.brivavia.internal.dagger.ApplicationModule;
import ru.brivavia.internal.dagger.RestApiModule;
import ru.brivavia.internal.dagger.WorkManagerInitializer;
import ru.brivavia.main.BaseViewModel_HiltModules;
import ru.brivavia.main.MainViewModel_HiltModules;
import ru.brivavia.main.contacts.ContactsViewModel_HiltModules;
import ru.brivavia.main.more.BirthdayViewModel_HiltModules;
import ru.brivavia.main.more.MenuViewModel_HiltModules;
import ru.brivavia.main.notifications.NotificationsViewModel_HiltModules;
import ru.brivavia.main.search.SearchViewModel_HiltModules;
import ru.brivavia.publications.MainPublicationsListViewModel_HiltModules;
import ru.brivavia.publications.announcements.AnnouncementViewModel_HiltModules;
import ru.brivavia.publications.group_and_user.PublicationsListViewModel_HiltModules;
import ru.brivavia.publications.media.MediaPlayerViewModel_HiltModules;
import ru.brivavia.publications.poll.details.PollDetailsViewModel_HiltModules;
import ru.brivavia.publications.poll.voters.PollVotersViewModel_HiltModules;
import ru.brivavia.publications.post.CreatePostViewModel_HiltModules;
import ru.brivavia.publications.post.EditPostViewModel_HiltModules;
import ru.brivavia.publications.post.SharePostViewModel_HiltModules;
import ru.brivavia.publications.post.choose_badge.ChooseBadgeViewModel_HiltModules;
import ru.brivavia.publications.publication.PublicationViewModel_HiltModules;
import ru.brivavia.publications.publication.photo.AttachPhotoViewModel_HiltModules;
import ru.brivavia.publications.publication.tag.PickTopicViewModel_HiltModules;
import ru.brivavia.publications.publication.user.PickUserViewModel_HiltModules;
import ru.brivavia.publications.videobroadcast.VideoBroadcastViewModel_HiltModules;
import ru.brivavia.qr.QRViewModel_HiltModules;
import ru.brivavia.references.ReferencesViewModel_HiltModules;
import ru.brivavia.references.WebViewViewModel_HiltModules;
import ru.brivavia.splash.SplashViewModel_HiltModules;
import ru.brivavia.user.badge.GiveThanksViewModel_HiltModules;
import ru.brivavia.user.list.UserListViewModel_HiltModules;
import ru.brivavia.user.more.MoreInfoViewModel_HiltModules;
import ru.brivavia.user.profile.UserProfileViewModel_HiltModules;
import ru.brivavia.user.resume.ResumeViewModel_HiltModules;
import ru.brivavia.user.reward.RewardInfoViewModel_HiltModules;
import ru.brivavia.user.settings.UserSettingsViewModel_HiltModules;
import ru.brivavia.user.settings.about_me.AboutMeSettingsViewModel_HiltModules;
import ru.brivavia.user.settings.contacts.ContactsSettingsViewModel_HiltModules;
import ru.brivavia.user.settings.contacts.phone.MobilePhoneViewModel_HiltModules;
import ru.brivavia.user.settings.contacts.phone.WorkPhoneViewModel_HiltModules;
import ru.brivavia.user.settings.notifications.NotificationSettingsViewModel_HiltModules;
import ru.brivavia.user.settings.notifications.email.EmailSettingsViewModel_HiltModules;
import ru.brivavia.user.settings.photo.PhotoSettingsViewModel_HiltModules;

/**
 * A collection of Hilt components for Dagger code generation.
 *
 * <p>These components are for internal use in Dagger code generation only. They are not intended
 * to be referenced by external Dagger code.
 */
public final class MainApp_HiltComponents {

  /**
   * Private and empty, and nothing in the class calls it, so MainApp_HiltComponents is never
   * instantiated. It only serves as a namespace for the nested component and module types, which
   * the module lists below refer to with the MainApp_HiltComponents prefix.
   */
  private MainApp_HiltComponents() {
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          ApplicationModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          MainApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          MainApp_HiltComponents.ServiceCBuilderModule.class,
          MessageWorker_HiltModule.class,
          RestApiModule.class,
          WorkManagerInitializer.class
      }
  )
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      MainApp_GeneratedInjector {
  }

  /**
   * Installed only in FragmentC's module list, so a view-with-fragment component can only be
   * started from a fragment component. It inherits FragmentC's bindings and, through it, those of
   * ActivityC, ActivityRetainedC and SingletonC. The subcomponents attribute declares
   * ViewWithFragmentC as FragmentC's child and makes ViewWithFragmentC.Builder injectable inside
   * FragmentC.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of a {@link Fragment}.
   */
  @Subcomponent(
      modules = MainApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      BaseBottomSheetDialogFragment_GeneratedInjector,
      BaseFragment_GeneratedInjector {
    /**
     * The builder extends Hilt's FragmentComponentBuilder, so it carries that interface's setter
     * and build methods, and Dagger implements it. Each build() call yields a new FragmentC that
     * is a child of the ActivityC it was obtained from. FragmentC adds only the view-with-fragment
     * link as a module. BaseFragment members injected through it must therefore come from
     * ActivityC, ActivityRetainedC or SingletonC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of a {@link Fragment} with its View.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentC installs no modules and implements no injector interface, so everything it
     * can supply comes from FragmentC and the levels above. Its Builder extends
     * ViewWithFragmentComponentBuilder, which lets ViewWithFragmentCBuilderModule bind it to that
     * Hilt type.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Listed in ActivityC's modules, which makes ViewC a direct child of the activity component, not
   * of a fragment component. Views built through this path see activity, retained and singleton
   * bindings but nothing from FragmentC. Only the view-with-fragment path above also reaches
   * fragment-level bindings.
   */
  @Module(subcomponents = ViewC.class)
  abstract interface ViewCBuilderModule {
    /**
     * Maps Hilt's ViewComponentBuilder to ViewC.Builder inside ActivityC. ActivityC implements
     * ViewComponentManager.ViewComponentBuilderEntryPoint, which exposes this binding.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment component is created from the component of its host
   * activity. Fragments therefore reach the same activity-level objects as that activity and its
   * views. Each builder call yields a separate FragmentC.
   */
  @Module(subcomponents = FragmentC.class)
  abstract interface FragmentCBuilderModule {
    /**
     * Binds Hilt's FragmentComponentBuilder to FragmentC.Builder. ActivityC's
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint hands out the builder through
     * this binding, so removing it leaves that entry point with a missing binding.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(subcomponents = ViewModelC.class)
  abstract interface ViewModelCBuilderModule {
    /**
     * Binds Hilt's ViewModelComponentBuilder to ViewModelC.Builder inside ActivityRetainedC. Code
     * in the retained component, or in its descendants, that asks for ViewModelComponentBuilder
     * therefore receives the Dagger builder of ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of an {@link Activity}.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MainApp_HiltComponents.FragmentCBuilderModule.class,
          MainApp_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      BaseActivity_GeneratedInjector {
    // ActivityC is the only component here that implements BaseActivity_GeneratedInjector.
    // Anything injected into BaseActivity must therefore be bound in ActivityC's modules, in
    // ActivityRetainedC or in SingletonC. Its Builder extends ActivityComponentBuilder and is
    // bound to that type by ActivityCBuilderModule in ActivityRetainedC, so every activity
    // component is started from a retained component. The activity-level ViewModel factory pieces
    // come from HiltWrapper_DefaultViewModelFactories_ActivityModule and the two entry points for
    // default factories and the ViewModel creator.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of a {@link View}.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewC has no modules and no injector interface of its own, so it sees only ActivityC and its
     * ancestors. Its Builder extends ViewComponentBuilder so ViewCBuilderModule can bind it to
     * that Hilt type.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of a {@link ViewModel}.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AboutMeSettingsViewModel_HiltModules.BindsModule.class,
          AboutViewModel_HiltModules.BindsModule.class,
          AgreementViewModel_HiltModules.BindsModule.class,
          AnnouncementViewModel_HiltModules.BindsModule.class,
          AttachPhotoViewModel_HiltModules.BindsModule.class,
          AuthCodeViewModel_HiltModules.BindsModule.class,
          BaseViewModel_HiltModules.BindsModule.class,
          BirthdayViewModel_HiltModules.BindsModule.class,
          CaptchaViewModel_HiltModules.BindsModule.class,
          ChatInfoViewModel_HiltModules.BindsModule.class,
          ChatUsersViewModel_HiltModules.BindsModule.class,
          ChatsFragmentViewModel_HiltModules.BindsModule.class,
          ChooseBadgeViewModel_HiltModules.BindsModule.class,
          CompanionAuthViewModel_HiltModules.BindsModule.class,
          ComplaintViewModel_HiltModules.BindsModule.class,
          ContactsSearchViewModel_HiltModules.BindsModule.class,
          ContactsSettingsViewModel_HiltModules.BindsModule.class,
          ContactsViewModel_HiltModules.BindsModule.class,
          CountriesCodesViewModel_HiltModules.BindsModule.class,
          CreatePostViewModel_HiltModules.BindsModule.class,
          CropViewModel_HiltModules.BindsModule.class,
          CustomPageViewModel_HiltModules.BindsModule.class,
          DataClearViewModel_HiltModules.BindsModule.class,
          DeeplinksViewModel_HiltModules.BindsModule.class,
          EditGroupChatViewModel_HiltModules.BindsModule.class,
          EditPostViewModel_HiltModules.BindsModule.class,
          EmailConfirmationViewModel_HiltModules.BindsModule.class,
          EmailLoginViewModel_HiltModules.BindsModule.class,
          EmailSettingsViewModel_HiltModules.BindsModule.class,
          EventsListViewModel_HiltModules.BindsModule.class,
          EventsMyViewModel_HiltModules.BindsModule.class,
          EventsTypeViewModel_HiltModules.BindsModule.class,
          FailViewModel_HiltModules.BindsModule.class,
          FeedbackViewModel_HiltModules.BindsModule.class,
          FullscreenDocsViewModel_HiltModules.BindsModule.class,
          FullscreenViewModel_HiltModules.BindsModule.class,
          GiveThanksViewModel_HiltModules.BindsModule.class,
          GroupDocsViewModel_HiltModules.BindsModule.class,
          GroupListViewModel_HiltModules.BindsModule.class,
          GroupParticipantsViewModel_HiltModules.BindsModule.class,
          GroupViewModel_HiltModules.BindsModule.class,
          LicensesViewModel_HiltModules.BindsModule.class,
          MainBalanceViewModel_HiltModules.BindsModule.class,
          MainPublicationsListViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MediaActivityViewModel_HiltModules.BindsModule.class,
          MediaPlayerViewModel_HiltModules.BindsModule.class,
          MenuViewModel_HiltModules.BindsModule.class,
          MessengerViewModel_HiltModules.BindsModule.class,
          MobilePhoneViewModel_HiltModules.BindsModule.class,
          ModerateGroupViewModel_HiltModules.BindsModule.class,
          ModifyGroupViewModel_HiltModules.BindsModule.class,
          MoreInfoViewModel_HiltModules.BindsModule.class,
          NewChatViewModel_HiltModules.BindsModule.class,
          NotificationSettingsViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          ParticipantViewModel_HiltModules.BindsModule.class,
          ParticipantsViewModel_HiltModules.BindsModule.class,
          PasswordInputViewModel_HiltModules.BindsModule.class,
          PhoneLoginViewModel_HiltModules.BindsModule.class,
          PhoneSignUpViewModel_HiltModules.BindsModule.class,
          PhotoSettingsViewModel_HiltModules.BindsModule.class,
          PickTopicViewModel_HiltModules.BindsModule.class,
          PickUserViewModel_HiltModules.BindsModule.class,
          PollDetailsViewModel_HiltModules.BindsModule.class,
          PollVotersViewModel_HiltModules.BindsModule.class,
          PublicationViewModel_HiltModules.BindsModule.class,
          PublicationsListViewModel_HiltModules.BindsModule.class,
          QRViewModel_HiltModules.BindsModule.class,
          ReactionsViewersViewModel_HiltModules.BindsModule.class,
          ReferencesViewModel_HiltModules.BindsModule.class,
          RegisterUserViewModel_HiltModules.BindsModule.class,
          RestorePasswordViewModel_HiltModules.BindsModule.class,
          ResumeViewModel_HiltModules.BindsModule.class,
          RewardInfoViewModel_HiltModules.BindsModule.class,
          SearchChatViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SelectCompanyViewModel_HiltModules.BindsModule.class,
          SelectGroupPeopleViewModel_HiltModules.BindsModule.class,
          ShareContactViewModel_HiltModules.BindsModule.class,
          SharePostViewModel_HiltModules.BindsModule.class,
          ShareViewModel_HiltModules.BindsModule.class,
          SingleChatViewModel_HiltModules.BindsModule.class,
          SingleEventViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          UserListViewModel_HiltModules.BindsModule.class,
          UserProfileViewModel_HiltModules.BindsModule.class,
          UserSettingsViewModel_HiltModules.BindsModule.class,
          VideoBroadcastViewModel_HiltModules.BindsModule.class,
          WebViewViewModel_HiltModules.BindsModule.class,
          WikiViewModel_HiltModules.BindsModule.class,
          WorkPhoneViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelC lists one BindsModule per ViewModel alongside Hilt's ViewModelModule.
    // ActivityRetainedC lists a KeyModule for each of exactly the same ViewModels, in the same
    // alphabetical order, so the two lists pair one to one. A ViewModel added to only one of them
    // breaks that pairing. ViewModelC implements
    // HiltViewModelFactory.ViewModelFactoriesEntryPoint, the interface through which
    // HiltViewModelFactory reads from a built ViewModelC. The Builder extends
    // ViewModelComponentBuilder and is bound by ViewModelCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Module(subcomponents = ActivityC.class)
  abstract interface ActivityCBuilderModule {
    /**
     * Binds ActivityComponentBuilder to ActivityC.Builder. ActivityRetainedC's
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint exposes the builder through this
     * binding.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * A component that survives configuration changes of an {@link Activity}.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MainApp_HiltComponents.ActivityCBuilderModule.class,
          MainApp_HiltComponents.ViewModelCBuilderModule.class,
          AboutMeSettingsViewModel_HiltModules.KeyModule.class,
          AboutViewModel_HiltModules.KeyModule.class,
          AgreementViewModel_HiltModules.KeyModule.class,
          AnnouncementViewModel_HiltModules.KeyModule.class,
          AttachPhotoViewModel_HiltModules.KeyModule.class,
          AuthCodeViewModel_HiltModules.KeyModule.class,
          BaseViewModel_HiltModules.KeyModule.class,
          BirthdayViewModel_HiltModules.KeyModule.class,
          CaptchaViewModel_HiltModules.KeyModule.class,
          ChatInfoViewModel_HiltModules.KeyModule.class,
          ChatUsersViewModel_HiltModules.KeyModule.class,
          ChatsFragmentViewModel_HiltModules.KeyModule.class,
          ChooseBadgeViewModel_HiltModules.KeyModule.class,
          CompanionAuthViewModel_HiltModules.KeyModule.class,
          ComplaintViewModel_HiltModules.KeyModule.class,
          ContactsSearchViewModel_HiltModules.KeyModule.class,
          ContactsSettingsViewModel_HiltModules.KeyModule.class,
          ContactsViewModel_HiltModules.KeyModule.class,
          CountriesCodesViewModel_HiltModules.KeyModule.class,
          CreatePostViewModel_HiltModules.KeyModule.class,
          CropViewModel_HiltModules.KeyModule.class,
          CustomPageViewModel_HiltModules.KeyModule.class,
          DataClearViewModel_HiltModules.KeyModule.class,
          DeeplinksViewModel_HiltModules.KeyModule.class,
          EditGroupChatViewModel_HiltModules.KeyModule.class,
          EditPostViewModel_HiltModules.KeyModule.class,
          EmailConfirmationViewModel_HiltModules.KeyModule.class,
          EmailLoginViewModel_HiltModules.KeyModule.class,
          EmailSettingsViewModel_HiltModules.KeyModule.class,
          EventsListViewModel_HiltModules.KeyModule.class,
          EventsMyViewModel_HiltModules.KeyModule.class,
          EventsTypeViewModel_HiltModules.KeyModule.class,
          FailViewModel_HiltModules.KeyModule.class,
          FeedbackViewModel_HiltModules.KeyModule.class,
          FullscreenDocsViewModel_HiltModules.KeyModule.class,
          FullscreenViewModel_HiltModules.KeyModule.class,
          GiveThanksViewModel_HiltModules.KeyModule.class,
          GroupDocsViewModel_HiltModules.KeyModule.class,
          GroupListViewModel_HiltModules.KeyModule.class,
          GroupParticipantsViewModel_HiltModules.KeyModule.class,
          GroupViewModel_HiltModules.KeyModule.class,
          LicensesViewModel_HiltModules.KeyModule.class,
          MainBalanceViewModel_HiltModules.KeyModule.class,
          MainPublicationsListViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MediaActivityViewModel_HiltModules.KeyModule.class,
          MediaPlayerViewModel_HiltModules.KeyModule.class,
          MenuViewModel_HiltModules.KeyModule.class,
          MessengerViewModel_HiltModules.KeyModule.class,
          MobilePhoneViewModel_HiltModules.KeyModule.class,
          ModerateGroupViewModel_HiltModules.KeyModule.class,
          ModifyGroupViewModel_HiltModules.KeyModule.class,
          MoreInfoViewModel_HiltModules.KeyModule.class,
          NewChatViewModel_HiltModules.KeyModule.class,
          NotificationSettingsViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          ParticipantViewModel_HiltModules.KeyModule.class,
          ParticipantsViewModel_HiltModules.KeyModule.class,
          PasswordInputViewModel_HiltModules.KeyModule.class,
          PhoneLoginViewModel_HiltModules.KeyModule.class,
          PhoneSignUpViewModel_HiltModules.KeyModule.class,
          PhotoSettingsViewModel_HiltModules.KeyModule.class,
          PickTopicViewModel_HiltModules.KeyModule.class,
          PickUserViewModel_HiltModules.KeyModule.class,
          PollDetailsViewModel_HiltModules.KeyModule.class,
          PollVotersViewModel_HiltModules.KeyModule.class,
          PublicationViewModel_HiltModules.KeyModule.class,
          PublicationsListViewModel_HiltModules.KeyModule.class,
          QRViewModel_HiltModules.KeyModule.class,
          ReactionsViewersViewModel_HiltModules.KeyModule.class,
          ReferencesViewModel_HiltModules.KeyModule.class,
          RegisterUserViewModel_HiltModules.KeyModule.class,
          RestorePasswordViewModel_HiltModules.KeyModule.class,
          ResumeViewModel_HiltModules.KeyModule.class,
          RewardInfoViewModel_HiltModules.KeyModule.class,
          SearchChatViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SelectCompanyViewModel_HiltModules.KeyModule.class,
          SelectGroupPeopleViewModel_HiltModules.KeyModule.class,
          ShareContactViewModel_HiltModules.KeyModule.class,
          SharePostViewModel_HiltModules.KeyModule.class,
          ShareViewModel_HiltModules.KeyModule.class,
          SingleChatViewModel_HiltModules.KeyModule.class,
          SingleEventViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          UserListViewModel_HiltModules.KeyModule.class,
          UserProfileViewModel_HiltModules.KeyModule.class,
          UserSettingsViewModel_HiltModules.KeyModule.class,
          VideoBroadcastViewModel_HiltModules.KeyModule.class,
          WebViewViewModel_HiltModules.KeyModule.class,
          WikiViewModel_HiltModules.KeyModule.class,
          WorkPhoneViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Because ActivityRetainedC carries @ActivityRetainedScoped, each binding with that annotation
    // gets one instance per ActivityRetainedC. Every ActivityC and ViewModelC built from it shares
    // those instances. Besides the KeyModules, it installs the lifecycle module and the builder
    // modules for ActivityC and ViewModelC. Its Builder extends ActivityRetainedComponentBuilder
    // and is bound by ActivityRetainedCBuilderModule in SingletonC, which hands it out through its
    // ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Listed in SingletonC's modules, which makes the retained component a direct child of the
   * application component. It sits between SingletonC and every activity, fragment, view and
   * ViewModel component.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Binds ActivityRetainedComponentBuilder to ActivityRetainedC.Builder inside SingletonC. That
     * is the type SingletonC's
     * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
     * refers to.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of a {@link Service}.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      ChatNotificationService_GeneratedInjector {
    /**
     * ServiceC has no modules of its own and implements ChatNotificationService_GeneratedInjector,
     * so that service's injected members can use only bindings from SingletonC. It is a child of
     * SingletonC on a separate branch from ActivityRetainedC. Nothing activity-retained,
     * activity-level or ViewModel-level is therefore visible to it. Its Builder extends
     * ServiceComponentBuilder so ServiceCBuilderModule can bind it.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Listed in SingletonC's modules, making ServiceC a direct child of the application component.
   * The subcomponents attribute also makes ServiceC.Builder injectable there.
   */
  @Module(subcomponents = ServiceC.class)
  abstract interface ServiceCBuilderModule {
    /**
     * Binds ServiceComponentBuilder to ServiceC.Builder inside SingletonC. SingletonC's
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint exposes the builder through this
     * binding.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
