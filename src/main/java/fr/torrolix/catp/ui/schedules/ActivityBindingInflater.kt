/*
 * Supplies the activity's layout inflation by delegating to ActivitySchedulesBinding.inflate.
 */
package fr.torrolix.catp.ui.schedules

import android.view.LayoutInflater
import app.ui.binding2.SchedulesActivityBinding as ActivitySchedulesBinding

object ActivityBindingInflater : ((LayoutInflater) -> ActivitySchedulesBinding) by ActivitySchedulesBinding::inflate
