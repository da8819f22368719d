package com.solo.library;

/**
 * Stand-in for the solo slide library's sliding row (not served here). The app calls none of its
 * members.
 */
public interface ISlide {
}
