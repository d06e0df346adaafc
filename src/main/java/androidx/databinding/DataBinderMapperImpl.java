package androidx.databinding;

/**
 * The mapper DataBindingUtil creates on start; it hands every layout on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cz.bible2.DataBinderMapperImpl());
  }
}
