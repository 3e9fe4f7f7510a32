/*
 * Supplies each timetable hour row's inflation by delegating to ViewSchedulesBinding.inflate with
 * parent and attach flag.
 */
package fr.torrolix.catp.ui.schedules

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.SchedulesViewBinding as ViewSchedulesBinding

object ViewSchedulesInflater : ((LayoutInflater, ViewGroup?, Boolean) -> ViewSchedulesBinding) by ViewSchedulesBinding::inflate
