package app.repository

import app.util.LocalStorage
import backend.BackendStandIn
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.GenericAddress
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScoopApplication::class)
class TransitDataTest {
    @Before
    fun start() {
        BackendStandIn.start()
        StationRepository.refresh()
    }

    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun stationsComeFromTheFeedAndStayAvailableOffline() {
        val online = StationRepository.getAllStations(null).blockingFirst()
        assertTrue(online.isNotEmpty())

        BackendStandIn.stop()
        StationRepository.refresh()
        val offline = StationRepository.getAllStations(null).blockingFirst()
        assertEquals(online.map { it.stopId }.toSet(), offline.map { it.stopId }.toSet())
    }

    /** A feed answer without its station list leaves the stored stations as they were. */
    @Test
    fun anAnswerWithoutStationsKeepsTheStoredOnes() {
        val online = StationRepository.getAllStations(null).blockingFirst()
        // On the io thread, as the fetch saves them (the database refuses the main thread).
        Completable.fromAction { StationRepository.saveStationsToDb(null) }.subscribeOn(Schedulers.io()).onErrorComplete().blockingAwait()
        assertEquals(online.map { it.stopId }.toSet(), StationRepository.loadStationsFromDb().blockingFirst().map { it.stopId }.toSet())
    }

    @Test
    fun scoopCallsReuseTheClientTokenUntilItExpires() {
        val infos = TrafficRepository().getTrafficInfos().blockingFirst()
        val token = LocalStorage.getAuthAccess()!!.accessToken

        TrafficRepository().getTrafficInfos().blockingFirst()
        assertTrue(infos.isNotEmpty())
        assertEquals(token, LocalStorage.getAuthAccess()!!.accessToken)
    }

    @Test
    fun searchHistoryListsNewestFirstAndForgetsRemovedEntries() {
        val gare = GenericAddress("S1", "31", "Gare Matabiau", 43.61, 1.45, "around_label_stop")
        val place = GenericAddress("S2", "31", "Place du Capitole", 43.60, 1.44, "here_address")
        AddressRepositoryV2.getHistoryAddress(gare).blockingFirst()
        AddressRepositoryV2.getHistoryAddress(place).blockingFirst()

        assertEquals(listOf("S2", "S1"), AddressRepositoryV2.getSearchHistory().blockingFirst().map { it.stopId })
        assertEquals(listOf("S1"), AddressRepositoryV2.getSearchHistory("gare").blockingFirst().map { it.stopId })
        assertEquals(listOf("S1"), AddressRepositoryV2.getHistoryMatches(place, "").blockingFirst().map { it.stopId })
    }
}
