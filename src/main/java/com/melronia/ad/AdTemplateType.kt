package com.melronia.ad

/** How an ad is rendered: by the network's template (MOULD), by the app's own views (MYSELF), or as a feed ad. */
enum class AdTemplateType {
    MOULD,
    MYSELF,
    FEED
}
