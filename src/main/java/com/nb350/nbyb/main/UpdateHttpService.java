package com.nb350.nbyb.main;

import androidx.annotation.NonNull;

import d.i.a.a.e.f_2;

import h.c0;
import h.e0;

import java.io.File;
import java.util.Map;

/**
 * 依靠网络存取更新.
 */
public class UpdateHttpService implements com.vector.update_app.b_2 {

    /**
     * Same shape as the overload below; only the request chain starts from j() instead of f().
     */
    @Override
    public void a(@NonNull String url, @NonNull Map<String, String> params, @NonNull final com.vector.update_app.b_2.a_2 callback) {
        d.i.a.a.b_2.j().a(url).a(params).a().b(new f_2() {
            @Override
            public void a(h.e_2 call, e0 response, Exception e, int id) {
                // The exception and the response are merged into one value first, so the callback
                // receives a single argument on failure.
                callback.a(a(e, response));
            }

            @Override
            public void a(String response, int id) {
                callback.b(response);
            }
        });
    }

    @Override
    public void b(@NonNull String url, @NonNull Map<String, String> params, @NonNull final com.vector.update_app.b_2.a_2 callback) {
        d.i.a.a.b_2.f().a(url).a(params).a().b(new f_2() {
            @Override
            public void a(h.e_2 call, e0 response, Exception e, int id) {
                callback.a(a(e, response));
            }

            @Override
            public void a(String response, int id) {
                callback.b(response);
            }
        });
    }

    @Override
    public void a(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final com.vector.update_app.b_2.b_3 callback) {
        // Downloads into path/fileName; progress and total are passed through unchanged.
        d.i.a.a.b_2.f().a(url).a().b(new d.i.a.a.e.c_2(path, fileName) {
            @Override
            public void a(float progress, long total, int id) {
                callback.a(progress, total);
            }

            @Override
            public void a(c0 response, int id) {
                // The base handling runs before the callback is told, so it is not skipped.
                super.a(response, id);
                callback.a();
            }

            @Override
            public void a(h.e_2 call, e0 response, Exception e, int id) {
                callback.a(a(e, response));
            }

            // Receives the finished file.
            @Override
            public void a(File response, int id) {
                callback.a(response);
            }
        });
    }
}
