package com.lanredor.media.tools.utils;

/**
 * Marker interface to keep classes from being stripped or obfuscated by ProGuard.
 */
public interface UnProguard {}
