/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lanredor.makeupcore.analytics;

class CompositeAnalyticsTracker$1 {}
