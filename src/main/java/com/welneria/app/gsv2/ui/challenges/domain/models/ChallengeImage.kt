/*
 * Pairs an image id with a member id; as a plain class, equality is by reference.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

class ChallengeImage(val id: String, val memberId: String)
