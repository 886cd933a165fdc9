package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it holds the app's own mapper, which adds the
 * mappers of the libraries it depends on (collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.main.DataBinderMapperImpl());
  }
}
