/*
 * Declares four submit states as plain constants with no fields or methods.
 */
package com.welneria.domain.features.challenges.models;

public enum SubmitState {
    join, join_unlock, submit, not_allowed
}
