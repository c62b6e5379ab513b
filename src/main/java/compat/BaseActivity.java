package compat;

import h.m_2;

/**
 * Base of UpdateAndDetailActivity: the app's Hilt activity base, which injects its preferences.
 */
public abstract class BaseActivity extends m_2 {
}
