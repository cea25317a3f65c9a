/*
 * Receives the chosen experience card, or a notice that the choice was dismissed.
 */
package com.hk.zalratec.callback;

import com.hk.draberex.bean.ExperienceCardEntity;

public interface ExperienceListener {

    void onExperienceClick(ExperienceCardEntity card);

    void onExperienceDismiss();
}
