package com.belronex.callBacks

/**
 * The cards host as the card screens hold it (CardsActivity implements it). The screens keep the
 * reference but call nothing on it.
 */
interface CardsActivityListener
