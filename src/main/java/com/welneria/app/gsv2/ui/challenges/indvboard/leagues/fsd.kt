/*
 * Declares only an empty class named fsd, with no members.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues

class fsd
