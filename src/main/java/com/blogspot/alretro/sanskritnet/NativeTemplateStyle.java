package com.blogspot.alretro.sanskritnet;

// The look of TemplateView's native ad; the default one
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
