// Stand-in for the carrier one-key login SDK (not served): called when the user leaves its auth page.
package mobileauth;

public interface BackPressedListener {
    void onBackPressed();
}
