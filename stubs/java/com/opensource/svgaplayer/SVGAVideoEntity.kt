// Stand-in for SVGAPlayer-Android's SVGAVideoEntity (com.opensource.svgaplayer): a parsed
// animation. The stand-in parser never makes one; the type is here for the callbacks that take it.
package com.opensource.svgaplayer

class SVGAVideoEntity
