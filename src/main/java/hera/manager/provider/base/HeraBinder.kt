package hera.manager.provider.base

/**
 * The layouts a native ad may be drawn with, one renderer each.
 */
class HeraBinder(vararg val adRendererArray: HeraNativeBannerBinder)
