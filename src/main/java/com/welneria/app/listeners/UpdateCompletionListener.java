package com.welneria.app.listeners;

/**
 * Handed to a challenge tab page's update by the tab host; the pages pass it along with the
 * refresh they run.
 */
public interface UpdateCompletionListener {
}
