/*
 * Startup screen variant that inherits all behaviour from MakeupStartupBaseActivity.
 */
package com.lanredor.makeup.startup.activity;

public class MakeupSchemeStartupActivity extends MakeupStartupBaseActivity {
}
