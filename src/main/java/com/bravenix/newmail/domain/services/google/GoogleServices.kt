package com.bravenix.newmail.domain.services.google

/**
 * Names Google Play services when asking ServicesInteractor.available.
 */
class GoogleServices
