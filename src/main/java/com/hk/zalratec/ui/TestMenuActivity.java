package com.hk.zalratec.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Test menu the settings title opens in test mode or on the local channel; it holds no entries yet.
 */
public class TestMenuActivity extends AppCompatActivity {
}
