/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.garvonor.sjgl.timemanagement.mvp.presenter;

class BannerBean {
}
