// Stand-in for the growth (reward) SDK (not served): the kind of login the SDK asks the host for.
package com.bytedance.pangrowth.reward;

public enum PangrowthLoginType { DEFAULT }
