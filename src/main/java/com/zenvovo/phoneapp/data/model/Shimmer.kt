package com.zenvovo.phoneapp.data.model

/** Placeholder row that list adapters show as a shimmering card while their items load. */
class Shimmer
