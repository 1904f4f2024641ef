/*
 * Holds the argument key "text" as a file-private constant.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments

private const val ARG_TEXT = "text"
