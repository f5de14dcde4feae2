/*
 * Picasso request handler that turns a request's URI text into a generated initials bitmap instead
 * of fetching anything.
 */
package com.bravenix.newmail.presentation.view.letters;

import com.bravenix.newmail.utils.InitialsDrawableGenerator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class PicassoAvatarInitialsHandler extends RequestHandler {
    @Override
    public boolean canHandleRequest(Request data) {
        return !"content".equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        // The whole URI string, scheme included, is passed on as the name.
        String name = request.uri.toString();
        InitialsDrawableGenerator initialsDrawableGenerator = new InitialsDrawableGenerator(name);
        return new Result(initialsDrawableGenerator.generateBitmap(), Picasso.LoadedFrom.MEMORY);
    }
}
