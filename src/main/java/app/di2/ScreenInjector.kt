/*
 * Declares one injection call per screen, each taking that screen's translator or, for the
 * department screen, its activity. An implementation fills the dependencies of whatever it is
 * handed, while Injectable reverses the direction and lets an object choose its own call.
 */
package app.di2

import fr.torrolix.catp.ScoopApplication

/**
 * Injects dependencies into the screens.
 */
interface ScreenInjector {
  // Dependencies injection
  fun injectSearchScreen(translator: fr.torrolix.catp.ui.search.SearchScreenTranslator)
  fun injectTicket(translator: fr.torrolix.catp.ui.ticket.TicketTranslator)
  fun injectPlan(translator: fr.torrolix.catp.ui.plan.PlanTranslator)
  fun injectNews(translator: fr.torrolix.catp.ui.news.NewsTranslator)
  fun injectSplash(translator: fr.torrolix.catp.ui.splash.SplashTranslator)
  fun injectCgv(translator: fr.torrolix.catp.ui.cgv.CGVTranslator)
  fun injectTrafficInfos(translator: fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator)
  fun injectDepartment(activity: fr.torrolix.catp.ui.deparment.DepartmentActivity)
  fun injectPrices(translator: fr.torrolix.catp.ui.prices.PricesTranslator)
  fun injectSchedules(translator: fr.torrolix.catp.ui.schedules.SchedulesTranslator)
  fun injectContact(translator: fr.torrolix.catp.ui.contact.ContactTranslator)
  fun injectMap(translator: fr.torrolix.catp.ui.map.MapTranslator)

  /**
   * This interface should be used when we want to send the dependency to an object
   */
  fun interface Injectable {
    // Lets the caller pass the injector without knowing the object's type; the object then calls
    // its matching inject method.
    fun inject(injector: ScreenInjector)
  }
}

private val uiComponent: ScreenInjector by lazy { UiComponentImpl.builder().build() }

/**
 * The app's screen injector (UiComponentImpl), built on first use; kept out of ScoopApplication so that the
 * application class does not depend on every screen.
 */
fun ScoopApplication.screenInjector(): ScreenInjector = uiComponent
