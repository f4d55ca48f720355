/*
 * A thin ViewModel that forwards a support-email request, with the caller's Context, to
 * WallboxRepository.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.ViewModel
import android.content.Context

import com.torvatec.wallbox.repository.WallboxRepository

import javax.inject.Inject

class MoreViewModel @Inject constructor(private val wallboxRepo: WallboxRepository) : ViewModel() {

    fun sendSupportEmail(context: Context) = wallboxRepo.sendSupportEmail(context)
}
