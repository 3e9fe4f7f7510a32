/*
 * States the plan screens render, from loading and errors to loaded network or line plans, cleared
 * data and a downloaded file.
 */
package plan

import fr.torrolix.catp.repo.model.PlanLine
import fr.torrolix.catp.repo.model.PlanReseau
import java.io.File

sealed class PlanState {

    class Error(val message: String?) : PlanState()
    class Initial : PlanState()
    class Empty : PlanState()
    class Loading(val isLoading: Boolean) : PlanState()

    class PlansReseauLoaded(val plansReseau: List<PlanReseau>?) : PlanState()
    class PlanLinesLoaded(val plansLine: List<PlanLine>?) : PlanState()
    class Cleared : PlanState()
    class FileDownloaded(val file: File) : PlanState()
    class UnsupportedFile : PlanState()
}
