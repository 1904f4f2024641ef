/*
 * Maps an exposure response onto the ExposureFormula state model.
 */
package com.welneria.data.features.battles.models

import app.battle.state.ExposureFormula

/**
 * Copies each field one to one, with no unit conversion or defaulting.
 */
fun ExposureFormulaResponse.toDomain() = ExposureFormula(
    memberId = memberId,
    exposure = exposure,
    expireDateMs = expireDateMs,
    graceExpireDateMs = graceExpireDateMs,
    exposurePerVote = exposurePerVote,
    exposurePerVoteExpireTimeMs = exposurePerVoteExpireTimeMs,
    exposureGracePeriodMs = exposureGracePeriodMs,
)
