/*
 * Declares an empty teams repository type that the holder and the store receive by injection.
 */
package app.teams.repository

interface TeamsRepository
