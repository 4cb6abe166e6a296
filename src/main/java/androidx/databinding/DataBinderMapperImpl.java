package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it joins the app's mapper, which in turn names the
 * binding-adapters library's mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanredor.app.DataBinderMapperImpl());
  }
}
